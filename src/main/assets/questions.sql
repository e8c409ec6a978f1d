CREATE TABLE question (ID INTEGER PRIMARY KEY, Test INTEGER, P1 TEXT, Q1 TEXT, Q2 TEXT, Q3 TEXT, Q4 TEXT, Answer TEXT, IDimg TEXT, Explication TEXT);
INSERT INTO question VALUES
(1, 1, 'Qual é o limite geral de velocidade para automóveis ligeiros dentro das localidades?', '40 km/h', '50 km/h', '60 km/h', '70 km/h', '2', '', 'Dentro das localidades o limite geral para ligeiros é de 50 km/h, salvo sinalização em contrário.'),
(2, 1, 'O que indica um sinal triangular com orla vermelha, como este?', 'Perigo', 'Proibição', 'Obrigação', '', '1', 'sinal1', 'Os sinais triangulares com orla vermelha são sinais de perigo.'),
(3, 1, 'Quem circula dentro de uma rotunda tem prioridade sobre quem nela pretende entrar?', 'Sim', 'Não', '', '', '1', '', ''),
(4, 1, 'Qual é a taxa de álcool no sangue a partir da qual um condutor em regime probatório não pode conduzir?', '0,5 g/l', '0,8 g/l', '0,2 g/l', '1,2 g/l', '3', '', 'Para os condutores em regime probatório o limite é de 0,2 g/l.'),
(5, 1, 'Qual é a velocidade mínima permitida em autoestrada?', '30 km/h', '40 km/h', '60 km/h', '50 km/h', '4', '', 'Em autoestrada não se pode circular abaixo dos 50 km/h.'),
(6, 1, 'O que deve fazer ao chegar a uma passadeira onde há peões a atravessar?', 'Buzinar', 'Parar e deixar passar os peões', 'Acelerar para passar primeiro', 'Contornar os peões', '2', '', 'Os peões que atravessam na passadeira têm prioridade.'),
(7, 1, 'Quando é obrigatório o uso do cinto de segurança?', 'Sempre, em todos os lugares que o tenham', 'Só em autoestrada', 'Só nos bancos da frente', 'Só fora das localidades', '1', '', 'O cinto é obrigatório em todos os lugares equipados com ele.');
